/*
 * Names a level by map and level number and has a lock flag that only unlock clears. The default
 * constructor gives map 1 level 1, and the two-argument constructor leaves the level unlocked.
 */
package lorvelia.domain.model.bubbleshooter;

public class Level {
	private int mapId;
	private int lvlId;
	private boolean lock;
	
	public Level() {
		this.mapId = 1;
		this.lvlId = 1;
	}
	
	public Level(int mapId, int lvlId) {
		this.lvlId = lvlId;
		this.mapId = mapId;
	}
	
	public Level(int mapId, int lvlId, boolean lock) {
		this.lvlId = lvlId;
		this.mapId = mapId;
		this.lock = lock;
	}
	
	/**
	 * Compares only map and level and ignores the lock; null is never equal.
	 */
	public boolean eq(Level lvl) {
		if(lvl == null) {
			return false;
		}
		
		return lvl.getMapId() == this.getMapId() && lvl.getLvlId() == this.getLvlId();
	}
	
	public boolean eq(int mapId, int lvlId) {
		return mapId == this.getMapId() && lvlId == this.getLvlId();
	}

	public void unlock() {
		this.lock = false;
	}
	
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

	public boolean isLock() {
		return lock;
	}	
}
