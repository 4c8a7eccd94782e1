// Stand-in for the game's ContainerData: ints that a menu syncs to the client.
package net.minecraft.world.inventory;

public interface ContainerData {
	int get(int index);

	void set(int index, int value);

	int getCount();
}
