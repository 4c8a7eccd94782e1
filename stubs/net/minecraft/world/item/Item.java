// Stand-in for the game's Item: an id, a max stack size and a crafting remainder.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;

public class Item {
	private final Properties properties;

	/**
	 * Without setId the game throws here, while this stub fails only later, in getDescriptionId.
	 */
	public Item(Properties properties) {
		this.properties = properties;
	}

	public String getDescriptionId() {
		return (properties.blockPrefix ? "block." : "item.") + properties.id.identifier().namespace() + "." + properties.id.identifier().path();
	}

	public int getDefaultMaxStackSize() {
		return properties.maxStackSize;
	}

	public Item getCraftingRemainder() {
		return properties.craftRemainder;
	}

	public static class Properties {
		private ResourceKey<Item> id;
		private boolean blockPrefix;
		private int maxStackSize = 64;
		private Item craftRemainder;

		public Properties setId(ResourceKey<Item> id) {
			this.id = id;
			return this;
		}

		public Properties useBlockDescriptionPrefix() {
			this.blockPrefix = true;
			return this;
		}

		public Properties stacksTo(int maxStackSize) {
			this.maxStackSize = maxStackSize;
			return this;
		}

		public Properties craftRemainder(Item item) {
			this.craftRemainder = item;
			return this;
		}
	}
}
