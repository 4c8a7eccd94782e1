// Stand-in for the game's EnumProperty: a named block state property.
package net.minecraft.world.level.block.state.properties;

public record EnumProperty<T extends Comparable<T>>(String name) {
}
