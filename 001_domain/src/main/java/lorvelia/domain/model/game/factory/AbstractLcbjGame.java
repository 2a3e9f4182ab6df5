/*
 * Gives subclasses an injected event publisher and requires them to supply an rtp-keyed
 * LcbjGameConfig, a ShoeFactory getter and setter, and a creation hook marked to run after
 * injection.
 */
package lorvelia.domain.model.game.factory;

import javax.annotation.PostConstruct;

import lorvelia.domain.model.game.LcbjGameConfig;
import lorvelia.domain.model.lcbj.ShoeFactory;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;

public abstract class AbstractLcbjGame { 
	
	@Autowired
    protected ApplicationEventPublisher applicationEventPublisher;
    
	public abstract LcbjGameConfig getGameConfig(String rtp);
    
    @PostConstruct
    public abstract void publishCreation();

	public abstract ShoeFactory getShoeFactory();

	public abstract void setShoeFactory(ShoeFactory shoeFactory);
    
}
