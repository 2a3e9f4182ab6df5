/*
 * Stores a player's level progress for a partner in Mongo: the map and level ids, start and end
 * times, and the round they belong to. The compound index serves lookups by player id and partner
 * code, and selectLevel reads the map and level ids to decide which levels are open. In code,
 * instances are made through the builder.
 */
package lorvelia.domain.model.bubbleshooter;

import java.time.LocalDateTime;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.annotation.TypeAlias;
import org.springframework.data.mongodb.core.index.CompoundIndex;
import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "LEVELPROGRESS")
@TypeAlias("LEVELPROGRESS")
@CompoundIndex(
		name = "levelprogress_playerid_partnercode_idx",
		def = "{'playerId' : 1, 'partnerCode': 1}")
public class LevelProgress {
	
	/**
	 * The id is set when the object is constructed, not when it is saved.
	 */
	@Id
	private ObjectId id = new ObjectId();
	private String playerId;
	private String partnerToken;
	private String partnerCode;
	private int mapId;
	private int lvlId;
	private LocalDateTime start;
	private LocalDateTime end;
	/**
	 * The round is stored as a reference to its own document.
	 */
	@DBRef
	private BubbleShooterRound round;
	
	private LevelProgress() {}
	
	public static Builder builder() {
		return new Builder();
	}
	
	/**
	 * Each setter writes straight into one instance, and build returns that same instance, so
	 * calls on the builder after build still change the returned object.
	 */
	public static class Builder {
		private LevelProgress progress;
		
		public Builder() {
			progress = new LevelProgress();
		}
		
		public Builder playerId(String playerId) {
			this.progress.playerId = playerId;
			return this;
		}
		public Builder partnerToken(String partnerToken) {
			this.progress.partnerToken = partnerToken;
			return this;
		}
		public Builder partnerCode(String partnerCode) {
			this.progress.partnerCode = partnerCode;
			return this;
		}
		public Builder mapId(int mapId) {
			this.progress.mapId = mapId;
			return this;
		}
		public Builder lvlId(int lvlId) {
			this.progress.lvlId = lvlId;
			return this;
		}
		public Builder start(LocalDateTime start) {
			this.progress.start = start;
			return this;
		}
		public Builder end(LocalDateTime end) {
			this.progress.end = end;
			return this;
		}
		public Builder round(BubbleShooterRound round) {
			this.progress.round = round;
			return this;		
		}
		
		public LevelProgress build() {
			return this.progress;
		}
	}

	public ObjectId getId() {
		return id;
	}

	public String getPlayerId() {
		return playerId;
	}

	public String getPartnerToken() {
		return partnerToken;
	}

	public int getMapId() {
		return mapId;
	}

	public int getLvlId() {
		return lvlId;
	}

	public LocalDateTime getStart() {
		return start;
	}

	public LocalDateTime getEnd() {
		return end;
	}

	public String getPartnerCode() {
		return partnerCode;
	}

	public BubbleShooterRound getRound() {
		return round;
	}
	
	
}
