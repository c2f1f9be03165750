// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() { return item == null || count <= 0; }
    /**
     * Gives the item even when the stack is empty, and null for EMPTY, where Minecraft gives air.
     */
    public Item getItem() { return item; }
    public boolean is(TagKey<Item> tag) { return !isEmpty() && tag.contains(item.id()); }
    /** The stand-in has no creative mode that would spare the items. */
    public void consume(int amount, LivingEntity user) { count -= amount; }
    public ItemStack copy() { return isEmpty() ? EMPTY : new ItemStack(item, count); }
    public Component getHoverName() { return item.getName(); }
    @Override public String toString() { return isEmpty() ? "nothing" : count + " " + item.id(); }

    public ItemStack split(int amount) {
        ItemStack taken = new ItemStack(item, Math.min(amount, count));
        count -= taken.count;
        return taken;
    }
}
