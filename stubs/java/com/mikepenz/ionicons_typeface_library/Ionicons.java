/*
 * Stand-in for com.mikepenz:ionicons-typeface, which no registry serves. It holds only what Main and
 * iconics-core use: the Ionicons typeface, drawn from the font of the npm package ionicons 2.0.1
 * (MIT, assets fonts/ionicons.ttf), with the one icon that Main shows, ion_ios_moon (U+F468).
 */
package com.mikepenz.ionicons_typeface_library;

import android.content.Context;
import android.graphics.Typeface;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

import java.util.Collection;
import java.util.HashMap;

public class Ionicons implements ITypeface {
    private static final String TTF_FILE = "fonts/ionicons.ttf";
    private static Typeface typeface;
    private static HashMap<String, Character> characters;

    @Override
    public IIcon getIcon(String key) {
        return Icon.valueOf(key);
    }

    @Override
    public HashMap<String, Character> getCharacters() {
        if (characters == null) {
            characters = new HashMap<>();
            for (Icon icon : Icon.values()) {
                characters.put(icon.name(), icon.character);
            }
        }
        return characters;
    }

    @Override
    public String getMappingPrefix() {
        return "ion";
    }

    @Override
    public String getFontName() {
        return "Ionicons";
    }

    @Override
    public String getVersion() {
        return "2.0.1";
    }

    @Override
    public int getIconCount() {
        return getCharacters().size();
    }

    @Override
    public Collection<String> getIcons() {
        return getCharacters().keySet();
    }

    @Override
    public String getAuthor() {
        return "Drifty";
    }

    @Override
    public String getUrl() {
        return "http://ionicons.com/";
    }

    @Override
    public String getDescription() {
        return "Ionicons icon font";
    }

    @Override
    public String getLicense() {
        return "MIT License";
    }

    @Override
    public String getLicenseUrl() {
        return "http://opensource.org/licenses/MIT";
    }

    @Override
    public Typeface getTypeface(Context context) {
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), TTF_FILE);
            } catch (Exception e) {
                return null;
            }
        }
        return typeface;
    }

    public enum Icon implements IIcon {
        /**
         * Only ion_ios_moon exists in this stub, so getIconCount gives 1 and getIcon throws for
         * any other name, unlike the real Ionicons, whose enum holds the full icon set.
         */
        ion_ios_moon('\uf468');

        private static ITypeface font;
        final char character;

        Icon(char character) {
            this.character = character;
        }

        @Override
        public String getFormattedName() {
            return "{" + name() + "}";
        }

        @Override
        public String getName() {
            return name();
        }

        @Override
        public char getCharacter() {
            return character;
        }

        @Override
        public ITypeface getTypeface() {
            if (font == null) {
                font = new Ionicons();
            }
            return font;
        }
    }
}
