/*
 * Sets up the client side: it runs the headlamp light tick at the end of every client tick and
 * registers the presence payload, whose sendability decides whether the slot can be used.
 */
package me.zaldera.headlampify.client;

import me.zaldera.headlampify.HeadlampSlot;
import me.zaldera.headlampify.HeadlampifyNetworking;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class HeadlampifyClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		ClientTickEvents.END_CLIENT_TICK.register(HeadlampLights::tick);

		// Interface with networking to allow using the slot on the client
		ClientPlayNetworking.registerGlobalReceiver(HeadlampifyNetworking.PresencePayload.TYPE, (payload, context) -> { });
		// canSend checks whether the connected server can receive this payload type, which stands
		// for the server having the mod.
		HeadlampSlot.setServerHasMod(() -> ClientPlayNetworking.canSend(HeadlampifyNetworking.PresencePayload.TYPE));
	}
}
