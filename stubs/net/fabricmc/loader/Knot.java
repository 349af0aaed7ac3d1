// Stand-in for Fabric Loader's launcher (Knot): reads fabric.mod.json, applies the mods' mixins with sponge-mixin as the game's classes load, calls the entry points, then runs the game's main class.
package net.fabricmc.loader;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class Knot extends ClassLoader {
	private static final List<String> GAME_PACKAGES = List.of("net.minecraft.", "net.fabricmc.fabric.", "jalrarex.");
	static Knot instance;
	private IMixinTransformer transformer;

	private Knot() { super(Knot.class.getClassLoader()); }

	// args: the game's main class, then its own arguments
	public static void main(String[] args) throws Exception {
		Method main = boot().loadClass(args[0]).getMethod("main", String[].class);
		main.invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
	}

	// Mixin's state is global: the game boots once a JVM
	public static synchronized Knot boot() throws Exception {
		if (instance != null) return instance;
		instance = new Knot();
		List<JsonObject> mods = new ArrayList<>();
		for (URL url : Collections.list(instance.getResources("fabric.mod.json"))) {
			try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				mods.add(new Gson().fromJson(reader, JsonObject.class));
			}
		}
		MixinBootstrap.init();
		for (JsonObject mod : mods) {
			for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
		}
		// The side is fixed to client here, whereas Fabric Loader detects client or server.
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		instance.transformer = MixinServiceKnot.transformerFactory.createTransformer();
		Thread.currentThread().setContextClassLoader(instance);
		for (String side : List.of("main", "client")) {
			for (JsonObject mod : mods) {
				// An absent entrypoints object or side key, or an object-form entry, fails here;
				// Fabric Loader accepts all three.
				for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray(side)) {
					Object initializer = instance.loadClass(entrypoint.getAsString()).getConstructor().newInstance();
					if (side.equals("main")) ((ModInitializer) initializer).onInitialize();
					else ((ClientModInitializer) initializer).onInitializeClient();
				}
			}
		}
		return instance;
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		// Only these package prefixes reach mixin here; Fabric Loader transforms game and mod
		// classes by source, not by name.
		if (GAME_PACKAGES.stream().noneMatch(name::startsWith)) return super.loadClass(name, resolve);
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded != null) return loaded;
			byte[] bytes = transformer.transformClassBytes(name, name, MixinServiceKnot.classBytes(name));
			return defineClass(name, bytes, 0, bytes.length);
		}
	}
}
