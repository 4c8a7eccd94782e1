// Stand-in for the mod loader: reads each fabric.mod.json on the classpath, loads the mod's lang file, then calls every main entrypoint and after them every client one.
package net.fabricmc.loader;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.network.chat.Component;

public final class Loader {
	private static boolean launched;

	public static synchronized void launch() throws Exception {
		if (launched) {
			return;
		}
		launched = true;
		List<JsonObject> mods = new ArrayList<>();
		for (URL url : Collections.list(Loader.class.getClassLoader().getResources("fabric.mod.json"))) {
			try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
				Component.loadLanguage(mod.get("id").getAsString());
				mods.add(mod);
			}
		}
		for (String entrypoint : List.of("main", "client")) {
			for (JsonObject mod : mods) {
				JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
				if (entrypoints == null || !entrypoints.has(entrypoint)) {
					continue;
				}
				// Each entry must be a plain class-name string with a no-argument constructor,
				// whereas Fabric Loader also accepts objects with an adapter and a value, and
				// field or method references.
				for (var className : entrypoints.getAsJsonArray(entrypoint)) {
					Object instance = Class.forName(className.getAsString()).getConstructor().newInstance();
					if (entrypoint.equals("main")) {
						((ModInitializer) instance).onInitialize();
					} else {
						((ClientModInitializer) instance).onInitializeClient();
					}
				}
			}
		}
	}
}
