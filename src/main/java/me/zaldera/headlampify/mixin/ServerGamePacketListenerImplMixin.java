package me.zaldera.headlampify.mixin;

import net.minecraft.network.protocol.game.ServerboundSetCreativeModeSlotPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(ServerGamePacketListenerImpl.class)
public abstract class ServerGamePacketListenerImplMixin {
	@Shadow public ServerPlayer player;

	@ModifyVariable(method = "handleSetCreativeModeSlot", at = @At(value = "STORE"), ordinal = 1)
	private boolean headlampify$acceptHeadlampSlot(
			boolean init, ServerboundSetCreativeModeSlotPacket packet
	) {
		// Slot is already valid, or slot is not being targeted (46 is the headlamp slot)
		if (init || packet.slotNum() != 46) {
			return init;
		}

		var stack = packet.itemStack();
		// Setting the slot to empty is always valid
		// Setting the slot to a single stack is valid if the stack is compatible
		// Setting larger stacks is invalid
		return stack.isEmpty() || stack.getCount() == 1 && this.player.inventoryMenu.getSlot(46).mayPlace(stack);
	}
}
