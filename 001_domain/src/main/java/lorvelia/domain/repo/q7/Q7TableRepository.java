/*
 * Spring Data repository of Q7Table documents.
 */
package lorvelia.domain.repo.q7;

import java.time.LocalDateTime;

import lorvelia.domain.model.quiz7.Q7Table;

import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface Q7TableRepository extends MongoRepository<Q7Table, String> {
    /**
     * Derived query: a table whose date is at or after the given time, inclusive.
     */
    Q7Table findOneByDateGreaterThanEqual(LocalDateTime date);
}
