/*
 * MongoDB document in the WALLET_TRANSACTION collection with only an id, mapped to _id.
 */
package lorvelia.domain.repo.lcbj;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "WALLET_TRANSACTION")
public class WalletTransaction {
    @Id
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
