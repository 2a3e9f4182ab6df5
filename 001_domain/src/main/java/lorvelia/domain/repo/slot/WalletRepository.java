/*
 * Writes slot transactions through MongoTemplate.save, which inserts a new document or replaces
 * one with the same id.
 */
package lorvelia.domain.repo.slot;

import lorvelia.domain.model.game.slot.SlotTransaction;

import org.springframework.data.mongodb.core.MongoTemplate;

public class WalletRepository {
    private MongoTemplate mongoTemplate;

    public WalletRepository(MongoTemplate mongoTemplate) {
        this.mongoTemplate = mongoTemplate;
    }

    public void save(SlotTransaction transaction) {
        mongoTemplate.save(transaction);
    }
}
