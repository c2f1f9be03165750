package com.brabevex;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

/** Pocket Foxes mod entry point. */
public class BrabeVexMod implements ModInitializer {
    public static final String MOD_ID = "brabevex";

    /**
     * Every mod identifier shares the brabevex namespace.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        // Loads FoxData so its attachment types register during startup.
        FoxData.init();
        ModItems.register();
        FoxInteractions.register();
    }
}
