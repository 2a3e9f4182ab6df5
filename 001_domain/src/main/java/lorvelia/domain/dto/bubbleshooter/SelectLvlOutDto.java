/*
 * Outbound answer to a level selection, carrying a map id and a level id as plain ints.
 */
package lorvelia.domain.dto.bubbleshooter;

public class SelectLvlOutDto {
    private int mapId;
    private int lvlId;

    public int getMapId() {
        return mapId;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }

    public int getLvlId() {
        return lvlId;
    }

    public void setLvlId(int lvlId) {
        this.lvlId = lvlId;
    }
}
