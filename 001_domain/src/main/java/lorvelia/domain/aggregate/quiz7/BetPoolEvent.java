/*
 * Builds a BET_POOL_NOTIFICATION event that pairs a remaining-time value with a BetPool. Callers
 * can get the event only through the builder. The builder creates the event and a BetPool builder
 * together and forwards each pool figure to the pool builder. build() then attaches the finished
 * pool. The timestamp is never set here, so it stays 0.
 */
package lorvelia.domain.aggregate.quiz7;

import lorvelia.domain.model.quiz7.BetPool;

public class BetPoolEvent extends Q7Event{
    
    private long timeRemaining;
    private BetPool betPool;

    /**
     * Private so that events come only from the builder; tags the event type before any field is
     * filled.
     */
    private BetPoolEvent() {
        this.setEvent(Q7Event.BET_POOL_NOTIFICATION);
    }

    public long getTimeRemaining() {
        return timeRemaining;
    }

    public BetPool getBetPool() {
        return betPool;
    }

    public static BetPoolEventBuilder builder(){
        return new BetPoolEventBuilder();
    }

    public static class BetPoolEventBuilder {
        private BetPoolEvent betPoolEvent;
        /**
         * Collects the pool figures until build(); the event's betPool stays null until then.
         */
        private BetPool.BetPoolBuilder betPoolBuilder;

        public BetPoolEventBuilder() {
            betPoolEvent = new BetPoolEvent();
            betPoolBuilder = BetPool.builder();
        }

        public BetPoolEventBuilder setTimeRemaining(long timeRemaining) {
            betPoolEvent.timeRemaining = timeRemaining;
            return this;
        }

        public BetPoolEventBuilder setTotal(long total){
            betPoolBuilder.setTotal(total);
            return this;
        }

        public BetPoolEventBuilder setS(long s){
            betPoolBuilder.setS(s);
            return this;
        }

        public BetPoolEventBuilder setH(long h){
            betPoolBuilder.setH(h);
            return this;
        }

        public BetPoolEventBuilder setC(long c){
            betPoolBuilder.setC(c);
            return this;
        }

        public BetPoolEventBuilder setD(long d){
            betPoolBuilder.setD(d);
            return this;
        }
        
        public BetPoolEventBuilder setX(long x){
            betPoolBuilder.setX(x);
            return this;
        }

        public BetPoolEventBuilder setRed(long red){
            betPoolBuilder.setRed(red);
            return this;
        }

        public BetPoolEventBuilder setBlack(long black){
            betPoolBuilder.setBlack(black);
            return this;
        }


        /**
         * Returns the same event instance on every call, replacing its pool with a freshly built
         * one each time.
         */
        public BetPoolEvent build(){
            betPoolEvent.betPool = betPoolBuilder.build();
            return betPoolEvent;
        }

    }
}
