/*
 * Fabric common entry point that creates and registers the mod's blocks, items, block entity
 * types, menu types and creative tab. Blocks, block items and upgrades are built in static fields
 * with keys from id(). onInitialize then registers each under the same key its properties were
 * given. The block entity and menu type fields are assigned only inside onInitialize and stay null
 * until it runs. The menus and the client screen registration read them.
 */
package net.normera.tomssimpleaddon;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class TomsSimpleAddon implements ModInitializer {
	public static final String MOD_ID = "toms_simple_addon";
	/**
	 * Built once and reused, so the key given to setId matches the key used at registration.
	 */
	public static final ResourceKey<Block> ADVANCED_HOPPER_BLOCK_KEY = blockKey("advanced_inventory_hopper");
	public static final ResourceKey<Item> ADVANCED_HOPPER_ITEM_KEY = itemKey("advanced_inventory_hopper");
	public static final ResourceKey<Block> AUTO_CRAFTER_BLOCK_KEY = blockKey("auto_crafter");
	public static final ResourceKey<Item> AUTO_CRAFTER_ITEM_KEY = itemKey("auto_crafter");

	public static final AdvancedInventoryHopperBlock ADVANCED_HOPPER = new AdvancedInventoryHopperBlock(BlockBehaviour.Properties.of()
			.setId(ADVANCED_HOPPER_BLOCK_KEY)
			.strength(3.0F)
			.sound(SoundType.WOOD)
			.noOcclusion());
	/**
	 * The block item takes its display name from the block's translation key through
	 * useBlockDescriptionPrefix.
	 */
	public static final Item ADVANCED_HOPPER_ITEM = new BlockItem(ADVANCED_HOPPER, new Item.Properties()
			.setId(ADVANCED_HOPPER_ITEM_KEY)
			.useBlockDescriptionPrefix());

	public static final AutoCrafterBlock AUTO_CRAFTER = new AutoCrafterBlock(BlockBehaviour.Properties.of()
			.setId(AUTO_CRAFTER_BLOCK_KEY)
			.strength(2.5F)
			.sound(SoundType.WOOD));
	public static final Item AUTO_CRAFTER_ITEM = new BlockItem(AUTO_CRAFTER, new Item.Properties()
			.setId(AUTO_CRAFTER_ITEM_KEY)
			.useBlockDescriptionPrefix());

	/**
	 * Each upgrade stacks to one and carries its type and tier.
	 */
	public static final HopperUpgradeItem SPEED_UPGRADE_1 = upgrade("speed_upgrade_1", HopperUpgradeItem.Type.SPEED, 1);
	public static final HopperUpgradeItem SPEED_UPGRADE_2 = upgrade("speed_upgrade_2", HopperUpgradeItem.Type.SPEED, 2);
	public static final HopperUpgradeItem SPEED_UPGRADE_3 = upgrade("speed_upgrade_3", HopperUpgradeItem.Type.SPEED, 3);
	public static final HopperUpgradeItem STACK_UPGRADE_1 = upgrade("stack_upgrade_1", HopperUpgradeItem.Type.STACK, 1);
	public static final HopperUpgradeItem STACK_UPGRADE_2 = upgrade("stack_upgrade_2", HopperUpgradeItem.Type.STACK, 2);
	public static final HopperUpgradeItem STACK_UPGRADE_3 = upgrade("stack_upgrade_3", HopperUpgradeItem.Type.STACK, 3);

	/**
	 * Not final, because these are only set during onInitialize.
	 */
	public static BlockEntityType<AdvancedInventoryHopperBlockEntity> ADVANCED_HOPPER_ENTITY;
	public static MenuType<AdvancedHopperMenu> ADVANCED_HOPPER_MENU;
	public static BlockEntityType<AutoCrafterBlockEntity> AUTO_CRAFTER_ENTITY;
	public static MenuType<AutoCrafterMenu> AUTO_CRAFTER_MENU;

	private static final ResourceKey<CreativeModeTab> TAB_KEY = ResourceKey.create(Registries.CREATIVE_MODE_TAB, id("main"));

	@Override
	public void onInitialize() {
		Registry.register(BuiltInRegistries.BLOCK, ADVANCED_HOPPER_BLOCK_KEY, ADVANCED_HOPPER);
		Registry.register(BuiltInRegistries.ITEM, ADVANCED_HOPPER_ITEM_KEY, ADVANCED_HOPPER_ITEM);
		Registry.register(BuiltInRegistries.BLOCK, AUTO_CRAFTER_BLOCK_KEY, AUTO_CRAFTER);
		Registry.register(BuiltInRegistries.ITEM, AUTO_CRAFTER_ITEM_KEY, AUTO_CRAFTER_ITEM);

		// The path strings must match those passed to upgrade above, since each builds its own
		// item key.
		registerUpgrade("speed_upgrade_1", SPEED_UPGRADE_1);
		registerUpgrade("speed_upgrade_2", SPEED_UPGRADE_2);
		registerUpgrade("speed_upgrade_3", SPEED_UPGRADE_3);
		registerUpgrade("stack_upgrade_1", STACK_UPGRADE_1);
		registerUpgrade("stack_upgrade_2", STACK_UPGRADE_2);
		registerUpgrade("stack_upgrade_3", STACK_UPGRADE_3);

		ADVANCED_HOPPER_ENTITY = Registry.register(
				BuiltInRegistries.BLOCK_ENTITY_TYPE,
				id("advanced_inventory_hopper"),
				FabricBlockEntityTypeBuilder.create(AdvancedInventoryHopperBlockEntity::new, ADVANCED_HOPPER).build());

		ADVANCED_HOPPER_MENU = Registry.register(
				BuiltInRegistries.MENU,
				id("advanced_inventory_hopper"),
				new MenuType<>(AdvancedHopperMenu::new, FeatureFlags.VANILLA_SET));

		AUTO_CRAFTER_ENTITY = Registry.register(
				BuiltInRegistries.BLOCK_ENTITY_TYPE,
				id("auto_crafter"),
				FabricBlockEntityTypeBuilder.create(AutoCrafterBlockEntity::new, AUTO_CRAFTER).build());

		AUTO_CRAFTER_MENU = Registry.register(
				BuiltInRegistries.MENU,
				id("auto_crafter"),
				new MenuType<>(AutoCrafterMenu::new, FeatureFlags.VANILLA_SET));

		Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, TAB_KEY, FabricCreativeModeTab.builder()
				.title(Component.translatable("itemGroup.toms_simple_addon.main"))
				.icon(() -> new ItemStack(ADVANCED_HOPPER_ITEM))
				.displayItems((context, output) -> {
					output.accept(ADVANCED_HOPPER_ITEM);
					output.accept(AUTO_CRAFTER_ITEM);
					output.accept(SPEED_UPGRADE_1);
					output.accept(SPEED_UPGRADE_2);
					output.accept(SPEED_UPGRADE_3);
					output.accept(STACK_UPGRADE_1);
					output.accept(STACK_UPGRADE_2);
					output.accept(STACK_UPGRADE_3);
				})
				.build());
	}

	public static Identifier id(String path) {
		// tryBuild returns null for an invalid path, so paths here must be lowercase resource
		// paths.
		return Identifier.tryBuild(MOD_ID, path);
	}

	private static ResourceKey<Block> blockKey(String path) {
		return ResourceKey.create(Registries.BLOCK, id(path));
	}

	private static ResourceKey<Item> itemKey(String path) {
		return ResourceKey.create(Registries.ITEM, id(path));
	}

	/**
	 * Builds but does not register; registerUpgrade does that with the same path.
	 */
	private static HopperUpgradeItem upgrade(String path, HopperUpgradeItem.Type type, int tier) {
		return new HopperUpgradeItem(new Item.Properties()
				.setId(itemKey(path))
				.stacksTo(1), type, tier);
	}

	private static void registerUpgrade(String path, HopperUpgradeItem item) {
		Registry.register(BuiltInRegistries.ITEM, itemKey(path), item);
	}
}
