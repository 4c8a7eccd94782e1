// Stand-in for the game's Player: an inventory, a position and the menu it has open.
package net.minecraft.world.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class Player {
	private final Inventory inventory = new Inventory(this);
	public double x, y, z;
	public AbstractContainerMenu containerMenu;
	public Minecraft client;
	private int menuCounter;

	public Player(Level level) {
		// The game's Player does not join the level's player list on construction; this stub does.
		level.players.add(this);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public double distanceToSqr(double x, double y, double z) {
		return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
	}

	public void openMenu(MenuProvider provider) {
		containerMenu = provider.createMenu(++menuCounter, inventory, this);
		if (client != null) {
			client.openMenu(containerMenu, provider.getDisplayName());
		}
	}
}
