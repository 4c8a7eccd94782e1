// Stand-in for the game's feature flags: the one set that the mod names.
package net.minecraft.world.flag;

public final class FeatureFlags {
	public static final FeatureFlags VANILLA_SET = new FeatureFlags();
}
