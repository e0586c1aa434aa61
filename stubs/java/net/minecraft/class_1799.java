// Stand-in for Minecraft's ItemStack (class_1799): item, count and a component map.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.AIR, 0);
    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item.method_8389();
        this.count = count;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.AIR : item;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean method_7960() {
        return item == class_1802.AIR || count <= 0;
    }

    public boolean method_31574(class_1792 item) {
        return method_7909() == item;
    }

    public boolean method_31573(class_6862<class_1792> tag) {
        return tag.values().contains(method_7909());
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        return (T) components.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57825(class_9331<? extends T> type, T fallback) {
        return (T) components.getOrDefault(type, fallback);
    }

    public class_2561 method_7964() {
        return method_57825(class_9334.field_49631, item.method_7864(this));
    }

    public class_1799 method_7972() {
        // Copying an empty stack gives a new air stack here; Minecraft returns the shared empty
        // stack.
        var copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public static boolean areItemsAndComponentsEqual(class_1799 a, class_1799 b) {
        // Two empty stacks with different components are unequal here; Minecraft treats all empty
        // stacks as equal.
        return a.method_7909() == b.method_7909() && a.components.equals(b.components);
    }

    public static boolean method_7973(class_1799 a, class_1799 b) {
        return a.method_7947() == b.method_7947() && areItemsAndComponentsEqual(a, b);
    }

    // Keeps the id, the count, and the custom_data and written_book_content components.
    public class_2520 method_57358(class_7225.class_7874 lookup) {
        // Minecraft nests components under a components tag with namespaced keys and refuses to
        // encode an empty stack; this writes them at the top level and encodes empty stacks too.
        var nbt = new class_2487();
        nbt.method_10582("id", class_7923.field_41178.method_10221(item).toString());
        nbt.method_10544("count", count);
        class_9279 data = method_57825(class_9334.field_49628, null);
        if (data != null) nbt.method_10566("custom_data", data.method_57461());
        class_9302 book = method_57825(class_9334.field_49606, null);
        if (book != null) {
            var content = new class_2487();
            content.method_10582("title", book.title().raw());
            content.method_10582("author", book.author());
            content.method_10544("generation", book.generation());
            content.method_10556("resolved", book.resolved());
            var pages = new class_2499();
            for (var page : book.pages()) {
                var text = new class_2487();
                text.method_10582("text", page.raw().getString());
                pages.add(text);
            }
            content.method_10566("pages", pages);
            nbt.method_10566("written_book_content", content);
        }
        return nbt;
    }

    public static class_1799 method_57359(class_7225.class_7874 lookup, class_2487 nbt) {
        var id = class_2960.method_12829(nbt.method_10558("id"));
        var item = id == null ? null : class_7923.field_41178.method_10223(id);
        if (item == null) return field_8037;
        var stack = new class_1799(item, (int) nbt.method_10537("count"));
        if (nbt.containsKey("custom_data")) stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt.method_10562("custom_data")));
        if (nbt.containsKey("written_book_content")) {
            var content = nbt.method_10562("written_book_content");
            var pages = content.method_10554("pages", 10).stream().map(page -> class_9262.method_57137(class_2561.method_43470(((class_2487) page).method_10558("text")))).toList();
            stack.method_57379(class_9334.field_49606, new class_9302(class_9262.method_57137(content.method_10558("title")), content.method_10558("author"), (int) content.method_10537("generation"), pages, content.method_10577("resolved")));
        }
        return stack;
    }
}
