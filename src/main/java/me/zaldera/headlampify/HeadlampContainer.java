/*
 * Keeps a one-slot inventory whose single stack lives in the player's ITEM attachment, so it
 * survives without a block or menu of its own. Every write or split ends in setChanged, which
 * drops an emptied attachment and, on the server only, recomputes the light level from the stack
 * into the LIGHT attachment.
 */
package me.zaldera.headlampify;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** A {@link Container} backed by a player attachment, allowing for equipment-like play behaviour for free. */
public class HeadlampContainer implements Container {
	private final Player player;

	public HeadlampContainer(Player player) {
		this.player = player;
	}

	@Override
	public int getContainerSize() {
		return 1;
	}

	@Override
	public boolean isEmpty() {
		return getItem(0)
				.isEmpty();
	}

	@Override
	public ItemStack getItem(int i) {
		// The slot index is ignored, so any index reads the same attachment; an absent attachment
		// reads as an empty stack.
		return player.getAttachedOrElse(HeadlampAttachments.ITEM, ItemStack.EMPTY);
	}

	@Override
	public ItemStack removeItem(int i, int count) {
		var stack = getItem(i);

		if (stack.isEmpty() || count <= 0) {
			return ItemStack.EMPTY;
		}
		else {
			// split takes from the attached stack itself, so removing 1 from a stack of 1 leaves
			// it empty and setChanged then removes the attachment.
			var removed = stack.split(count);
			setChanged();
			return removed;
		}
	}

	@Override
	public ItemStack removeItemNoUpdate(int i) {
		var stack = getItem(i);
		setItem(i, ItemStack.EMPTY);
		return stack;
	}

	@Override
	public void setItem(int i, ItemStack stack) {
		// An empty stack is stored as null rather than as an empty stack.
		player.setAttached(HeadlampAttachments.ITEM, stack.isEmpty() ? null : stack);
		setChanged();
	}

	@Override
	public int getMaxStackSize() {
		return 1;
	}

	@Override
	public void setChanged() {
		var stack = getItem(0);

		// The stack may have just been emptied; clean up the attachment
		if (stack.isEmpty() && player.hasAttached(HeadlampAttachments.ITEM)) {
			player.removeAttached(HeadlampAttachments.ITEM);
		}

		if (!player.level().isClientSide()) {
			var light = Headlampify.lightOf(stack);
			var prev = player.getAttachedOrElse(HeadlampAttachments.LIGHT, 0);

			// Writes only on a change, and a light of 0 is stored as null rather than 0.
			if (prev != light) {
				player.setAttached(HeadlampAttachments.LIGHT, light > 0 ? light : null);
			}
		}
	}

	@Override
	public boolean stillValid(Player player) { return true; }

	@Override
	public void clearContent() {
		setItem(0, ItemStack.EMPTY);
	}
}
