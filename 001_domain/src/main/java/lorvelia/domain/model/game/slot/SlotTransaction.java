/*
 * MongoDB document mapped to the SLOTTRANSACTION collection; it holds only its id, stored as _id.
 */
package lorvelia.domain.model.game.slot;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "SLOTTRANSACTION")
public class SlotTransaction {
	@Id
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
