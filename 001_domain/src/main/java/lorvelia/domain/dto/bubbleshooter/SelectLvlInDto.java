/*
 * Inbound level-selection request that adds a level id and a map id to the inherited session id
 * and partner token.
 */
package lorvelia.domain.dto.bubbleshooter;

import lorvelia.domain.dto.InDto;

public class SelectLvlInDto extends InDto {
    private int lvlId;
    private int mapId;
    public int getLvlId() {
        return lvlId;
    }
    public void setLvlId(int lvlId) {
        this.lvlId = lvlId;
    }
    public int getMapId() {
        return mapId;
    }
    public void setMapId(int mapId) {
        this.mapId = mapId;
    }
}
