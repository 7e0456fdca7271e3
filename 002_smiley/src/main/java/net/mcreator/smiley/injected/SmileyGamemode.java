package net.mcreator.smiley.injected;

/**
 * The three ways to play a world. Vote counts travel by ordinal, so the order is part of the
 * packet format.
 */
public enum SmileyGamemode {
    STORY("story", "Story"),
    BLOOD_MOON("bloodmoon", "Blood Moon"),
    NIGHTMARE("nightmare", "Nightmare");

    private final String id;
    private final String displayName;

    SmileyGamemode(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public String id() {
        return id;
    }

    public String displayName() {
        return displayName;
    }

    /**
     * Null for an unknown or empty id.
     */
    public static SmileyGamemode byId(String id) {
        for (SmileyGamemode mode : values()) {
            if (mode.id.equals(id)) {
                return mode;
            }
        }
        return null;
    }

    public static String[] ids() {
        SmileyGamemode[] modes = values();
        String[] ids = new String[modes.length];
        for (int i = 0; i < modes.length; i++) {
            ids[i] = modes[i].id;
        }
        return ids;
    }
}
