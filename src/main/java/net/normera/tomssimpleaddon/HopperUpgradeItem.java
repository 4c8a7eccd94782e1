/*
 * Item that carries an upgrade type, speed or stack, and a tier number, both fixed at construction
 * and exposed through getters.
 */
package net.normera.tomssimpleaddon;

import net.minecraft.world.item.Item;

public class HopperUpgradeItem extends Item {
	private final Type type;
	private final int tier;

	public HopperUpgradeItem(Item.Properties properties, Type type, int tier) {
		super(properties);
		this.type = type;
		this.tier = tier;
	}

	public Type getType() {
		return this.type;
	}

	public int getTier() {
		return this.tier;
	}

	public enum Type {
		SPEED,
		STACK
	}
}
