/*
 * Gives subclasses an injected event publisher and requires them to supply an rtp-keyed
 * Q7GameConfig and a creation hook marked to run after injection.
 */
package lorvelia.domain.model.game.factory;

import javax.annotation.PostConstruct;

import lorvelia.domain.model.game.Q7GameConfig;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;

public abstract class AbstractQ7Game { 
	
	@Autowired
    protected ApplicationEventPublisher applicationEventPublisher;
    
	public abstract Q7GameConfig getGameConfig(String rtp);
    
    @PostConstruct
    public abstract void publishCreation();
    
}
