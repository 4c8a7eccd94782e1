// Stand-in for the storage mod's access to an inventory and its slot tracker.
package com.tom.storagemod.inventory;

import com.tom.storagemod.inventory.filter.ItemPredicate;

public interface IInventoryAccess {
	IInventoryChangeTracker tracker();

	interface IInventoryChangeTracker {
		InventorySlot findSlotAfter(InventorySlot previous, ItemPredicate filter, boolean reverse, boolean loop);

		InventorySlot findSlotDest(StoredItemStack stack);
	}
}
