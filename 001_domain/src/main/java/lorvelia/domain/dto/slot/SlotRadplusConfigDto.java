/*
 * Collects booster entries in a list that starts as an empty ArrayList, so addToConfig works on a
 * new instance without calling the setter first.
 */
package lorvelia.domain.dto.slot;

import java.util.ArrayList;
import java.util.List;

public class SlotRadplusConfigDto {
    private List<SlotRadplusDto> radplusConfig = new ArrayList<>();

    public SlotRadplusConfigDto() {
    }

    public List<SlotRadplusDto> getRadplusConfig() {
        return radplusConfig;
    }

    public void setRadplusConfig(List<SlotRadplusDto> radplusConfig) {
        this.radplusConfig = radplusConfig;
    }

    /**
     * Appends to whatever list is held; after setRadplusConfig(null) this throws
     * NullPointerException.
     */
    public void addToConfig(SlotRadplusDto radplus) {
        this.radplusConfig.add(radplus);
    }
}
