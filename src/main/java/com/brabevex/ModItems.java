/*
 * Registers the fox whistle under the brabevex namespace and adds it to the Tools and Utilities
 * creative tab. FOX_WHISTLE stays null until register runs, which BrabeVexMod does at
 * initialization.
 */
package com.brabevex;

import java.util.List;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.ItemLore;

/**
 * Item registration: the fox whistle.
 */
public final class ModItems {
    public static Item FOX_WHISTLE;

    public static void register() {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, BrabeVexMod.id("fox_whistle"));
        // setId gives the properties the same key used to register the item; the whistle does not
        // stack and shows one translated lore line.
        FOX_WHISTLE = Registry.register(BuiltInRegistries.ITEM, key,
                new FoxWhistleItem(new Item.Properties()
                        .setId(key)
                        .stacksTo(1)
                        .component(DataComponents.LORE, new ItemLore(
                                List.of(Component.translatable("item.brabevex.fox_whistle.lore"))))));

        // The listener reads FOX_WHISTLE when the tab is filled, which is after the item has been
        // assigned above.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.TOOLS_AND_UTILITIES)
                .register(output -> output.accept(FOX_WHISTLE));
    }

    private ModItems() {
    }
}
