/*
 * Stand-in for Minecraft's MutableComponent: a literal text or a translation key with arguments,
 * a colour and italics, and appended siblings. Translation fills %s and %n$s from the arguments
 * and turns %% into a percent sign. It saves to a compound tag so item names survive saving.
 */
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;

public class MutableComponent implements Component {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%])");

    private final String key;
    private final String text;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private ChatFormatting color;
    private boolean italic;

    MutableComponent(String key, String text, Object[] args) {
        this.key = key;
        this.text = text;
        this.args = args;
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        for (ChatFormatting format : formats) {
            if (format == ChatFormatting.ITALIC) {
                italic = true;
            } else {
                // Any format besides ITALIC, bold and reset included, becomes the colour here,
                // unlike Minecraft, which keeps formats that are not colours out of the colour.
                color = format;
            }
        }
        return this;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public ChatFormatting getColor() {
        return color;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(key == null ? text : translate());
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }

    private String translate() {
        Matcher matcher = FORMAT.matcher(Language.getOrDefault(key));
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (matcher.find()) {
            String replacement = "%";
            if (!matcher.group(2).equals("%")) {
                int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
                // A missing argument becomes empty text here, and letters other than s are filled
                // like %s; Minecraft instead shows the translation with its placeholders unfilled
                // in either case.
                Object arg = index < args.length ? args[index] : "";
                replacement = arg instanceof Component component ? component.getString() : String.valueOf(arg);
            }
            matcher.appendReplacement(out, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    @Override
    public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(key, text, args);
        copy.siblings.addAll(siblings);
        copy.color = color;
        copy.italic = italic;
        return copy;
    }

    /** Arguments that are not components are saved, and come back, as strings. */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        if (key != null) {
            tag.putString("translate", key);
        } else {
            tag.putString("text", text);
        }
        ListTag with = new ListTag();
        for (Object arg : args) {
            CompoundTag plain = new CompoundTag();
            plain.putString("string", String.valueOf(arg));
            with.add(arg instanceof Component component ? component.copy().save() : plain);
        }
        tag.put("with", with);
        ListTag extra = new ListTag();
        siblings.forEach(sibling -> extra.add(sibling.copy().save()));
        tag.put("extra", extra);
        if (color != null) tag.putString("color", color.name());
        tag.putBoolean("italic", italic);
        return tag;
    }

    public static MutableComponent load(CompoundTag tag) {
        ListTag with = tag.getList("with", Tag.TAG_COMPOUND);
        Object[] args = new Object[with.size()];
        for (int i = 0; i < args.length; i++) {
            CompoundTag arg = with.getCompound(i);
            args[i] = arg.contains("string") ? arg.getString("string") : load(arg);
        }
        MutableComponent component = new MutableComponent(tag.contains("translate") ? tag.getString("translate") : null,
                tag.contains("text") ? tag.getString("text") : null, args);
        tag.getList("extra", Tag.TAG_COMPOUND).forEach(sibling -> component.append(load((CompoundTag) sibling)));
        if (tag.contains("color")) component.color = ChatFormatting.valueOf(tag.getString("color"));
        component.italic = tag.getBoolean("italic");
        return component;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MutableComponent that && Objects.equals(key, that.key) && Objects.equals(text, that.text)
                && Arrays.equals(args, that.args) && siblings.equals(that.siblings) && color == that.color
                && italic == that.italic;
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, text, Arrays.hashCode(args), siblings, color, italic);
    }

    @Override
    public String toString() {
        return getString();
    }
}
