// The example start, the host's part: the loader runs the entrypoints, then a small world with a storage network, an advanced hopper and an auto crafter is ticked and its results printed.
package example;

import com.tom.storagemod.block.AbstractInventoryHopperBlock;
import com.tom.storagemod.block.StorageNetworkBlock;
import com.tom.storagemod.item.FilterItem;

import net.fabricmc.loader.Loader;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.normera.tomssimpleaddon.AutoCrafterBlockEntity;
import net.normera.tomssimpleaddon.TomsSimpleAddon;

import java.util.List;

public class Example {
	public static void main(String[] args) throws Exception {
		Loader.launch();
		System.out.println("Blocks " + BuiltInRegistries.BLOCK.keySet() + ", block entity types " + BuiltInRegistries.BLOCK_ENTITY_TYPE.keySet() + ", menus " + BuiltInRegistries.MENU.keySet());
		CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(TomsSimpleAddon.id("main"));
		System.out.println("Creative tab " + tab.getDisplayName().getString() + ":");
		for (ItemStack stack : tab.getDisplayItems()) {
			System.out.println("  " + BuiltInRegistries.ITEM.getKey(stack.getItem()) + " (" + Component.translatable(stack.getItem().getDescriptionId()).getString() + ")");
		}

		ServerLevel level = new ServerLevel();
		Player player = new Player(level);
		new Minecraft(player);
		ItemStack planks = new ItemStack(Items.OAK_PLANKS);
		level.recipeAccess().recipes.add(new RecipeHolder<>(new ShapedRecipe(1, 2, List.of(planks, planks), new ItemStack(Items.STICK, 4))));
		// A network at x -1, the hopper at 0 facing east, the crafter at 1.
		BlockPos hopper = new BlockPos(0, 0, 0);
		BlockPos crafterPos = new BlockPos(1, 0, 0);
		level.setBlock(new BlockPos(-1, 0, 0), StorageNetworkBlock.NETWORK.defaultBlockState());
		SimpleContainer network = ((StorageNetworkBlock.Entity) level.getBlockEntity(new BlockPos(-1, 0, 0))).inventory;
		network.setItem(0, new ItemStack(Items.COBBLESTONE, 32));
		network.setItem(1, new ItemStack(Items.OAK_PLANKS, 20));
		level.setBlock(hopper, TomsSimpleAddon.ADVANCED_HOPPER.defaultBlockState().setValue(AbstractInventoryHopperBlock.FACING, Direction.EAST));
		level.setBlock(crafterPos, TomsSimpleAddon.AUTO_CRAFTER.defaultBlockState());

		// The filter is shift-clicked from the hotbar into the hopper's menu, the pattern clicked into the crafter's.
		player.getInventory().setItem(0, FilterItem.of(Items.OAK_PLANKS));
		level.getBlockState(hopper).useWithoutItem(level, player, hopper);
		player.containerMenu.clicked(30, 0, ContainerInput.QUICK_MOVE, player);
		level.getBlockState(crafterPos).useWithoutItem(level, player, crafterPos);
		System.out.println("Opened " + player.client.screen.getClass().getSimpleName());
		player.containerMenu.setCarried(planks);
		player.containerMenu.clicked(0, 0, ContainerInput.PICKUP, player);
		player.containerMenu.clicked(3, 0, ContainerInput.PICKUP, player);
		AutoCrafterBlockEntity crafter = (AutoCrafterBlockEntity) level.getBlockEntity(crafterPos);
		System.out.println("Pattern preview: " + crafter.getRecipePreview());

		for (int tick = 0; tick < 200; tick++) {
			level.tick();
		}
		System.out.println("After 200 ticks the hopper moved " + (20 - network.getItem(1).getCount()) + " planks, leaving " + network.getItem(0) + "; the crafter made " + crafter.getItem(AutoCrafterBlockEntity.OUTPUT_SLOT));
	}
}
