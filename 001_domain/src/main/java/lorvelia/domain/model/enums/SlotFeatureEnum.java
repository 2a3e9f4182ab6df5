/*
 * Links each slot feature to a JSON file name, which getFile returns as a bare name with no
 * directory part.
 */
package lorvelia.domain.model.enums;

public enum SlotFeatureEnum {
    PICK("pick.json"),
    FREE_SPIN("free_spin.json"),
    SUPER_BOOSTER("super_booster.json"),
    WILD_BOOSTER("wild_booster.json"),
    SUPER_WILD("super_wild_booster.json"),
    PROGRESSIVE_JACKPOT("progressive_jackpot.json");

    private String file;
    SlotFeatureEnum(String file) {
        this.file = file;
    }

    public String getFile() {
        return file;
    }
}
