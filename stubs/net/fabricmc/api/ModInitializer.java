// Stand-in for the loader's API: the main entrypoint.
package net.fabricmc.api;

public interface ModInitializer {
	void onInitialize();
}
