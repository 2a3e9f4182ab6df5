/*
 * Pairs a booster type string with an untyped payload; both go through the only constructor, and
 * because data is an Object, readers must cast it to use it.
 */
package lorvelia.domain.dto.slot;

public class SlotRadplusDto {
    private String boosterType;
    private Object data;

    public SlotRadplusDto(String boosterType, Object data) {
        this.boosterType = boosterType;
        this.data = data;
    }

    public String getBoosterType() {
        return boosterType;
    }

    public void setBoosterType(String boosterType) {
        this.boosterType = boosterType;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
