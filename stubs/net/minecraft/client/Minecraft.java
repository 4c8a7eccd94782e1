// Stand-in for the game's client: opens the screen of a menu that the server opened, and sends button clicks back.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class Minecraft {
	public final Font font = new Font();
	public final GameMode gameMode;
	public final Inventory inventory;
	public AbstractContainerScreen<?> screen;

	public Minecraft(Player serverPlayer) {
		this.gameMode = new GameMode(serverPlayer);
		this.inventory = new Inventory(serverPlayer);
		serverPlayer.client = this;
	}

	public void openMenu(AbstractContainerMenu serverMenu, Component title) {
		AbstractContainerMenu menu = serverMenu.getType().create(serverMenu.containerId, inventory);
		serverMenu.remote = menu;
		serverMenu.broadcastChanges();
		screen = MenuScreens.create(menu, inventory, title);
		screen.init(this, 480, 270);
	}

	public static final class GameMode {
		private final Player serverPlayer;

		private GameMode(Player serverPlayer) {
			this.serverPlayer = serverPlayer;
		}

		/**
		 * This stub runs the server menu's button handler at once, where the game sends a packet
		 * that the server handles later.
		 */
		public void handleInventoryButtonClick(int containerId, int buttonId) {
			AbstractContainerMenu menu = serverPlayer.containerMenu;
			if (menu != null && menu.containerId == containerId && menu.clickMenuButton(serverPlayer, buttonId)) {
				menu.broadcastChanges();
			}
		}
	}
}
