/*
 * Client entry point that binds each menu type to its screen, so opening either menu on the client
 * shows the matching GUI.
 */
package net.normera.tomssimpleaddon;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.gui.screens.MenuScreens;

public class TomsSimpleAddonClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		MenuScreens.register(TomsSimpleAddon.ADVANCED_HOPPER_MENU, AdvancedHopperScreen::new);
		MenuScreens.register(TomsSimpleAddon.AUTO_CRAFTER_MENU, AutoCrafterScreen::new);
	}
}
