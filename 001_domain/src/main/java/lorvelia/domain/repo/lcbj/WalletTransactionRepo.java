/*
 * Inherited MongoRepository operations only, for WalletTransaction documents with string ids.
 */
package lorvelia.domain.repo.lcbj;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface WalletTransactionRepo extends MongoRepository<WalletTransaction, String> {
}
