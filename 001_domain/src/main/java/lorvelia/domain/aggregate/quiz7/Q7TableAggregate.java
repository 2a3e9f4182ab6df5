/*
 * Holds the in-memory state of one quiz table and its current inning. It stores both through two
 * repositories and reports each step to a single Q7TableEventListener as an event.
 * findCurrentTable loads or creates the table and inning, and startInning draws a new inning and
 * announces it. Bets build up through updateInningBetPool and are saved on request, cardDraw
 * completes the inning and updates the table history, and resetQ7Inning ends and drops the inning
 * before the next startInning. The listener must be set before any method that emits an event.
 */
package lorvelia.domain.aggregate.quiz7;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;

import lorvelia.domain.datatype.LorveliaDate;
import lorvelia.domain.dto.quiz7.PlaceBetsReq;
import lorvelia.domain.model.quiz7.BetPool;
import lorvelia.domain.model.quiz7.PlayerBets;
import lorvelia.domain.model.quiz7.Q7Inning;
import lorvelia.domain.model.quiz7.Q7Table;
import lorvelia.domain.model.quiz7.feature.PrefixRandomString;
import lorvelia.domain.model.quiz7.feature.RandomResult;
import lorvelia.domain.repo.q7.Q7InningsRepository;
import lorvelia.domain.repo.q7.Q7TableRepository;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class Q7TableAggregate {

	private static final Logger LOG = LoggerFactory.getLogger(Q7TableAggregate.class);
	private Q7Table q7Table;
	/**
	 * Starts as a blank inning so that startInning can read its curSec before any real inning
	 * exists.
	 */
	private Q7Inning q7Inning = new Q7Inning();
	private Q7TableEventListener q7TableEventListener;
	
	@Autowired
	private Q7InningsRepository q7InningsRepository;
	
	@Autowired
	private Q7TableRepository q7TableRepository;

	public Q7Inning getQ7Inning() {
		return q7Inning;
	}

	public void setQ7Inning(Q7Inning q7Inning) {
		this.q7Inning = q7Inning;
	}	
	
	public Q7Table getQ7Table() {
		return q7Table;
	}
	
	public Q7TableEventListener getQ7TableEventListener() {
		return q7TableEventListener;
	}

	public void setQ7TableEventListener(Q7TableEventListener q7TableEventListener) {
		this.q7TableEventListener = q7TableEventListener;
	}		
	
	/**
	 * Requires q7Table to be loaded first, for example by findCurrentTable, because the table date
	 * is read at once. The new inning is built from the curSec of the current one. On a new day
	 * the prefix list and the table are reset and the numbering starts over. Otherwise the number
	 * is advanced from the inning number stored on the table.
	 */
	public void startInning() {

		// The table date, kept in the JVM's zone, is shifted to UTC+08 for the day comparison
		// below, as the system time is taken directly in UTC+08.
		long tableMillis = q7Table.getDate().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
		LocalDateTime tableTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(tableMillis), ZoneId.of("UTC+08"));
		LocalDateTime systemTime = LorveliaDate.getUtc8LocalDateTimeNow();
		
		//if it is a new day  
		if ( tableTime.getDayOfYear() != systemTime.getDayOfYear() ) {
			LOG.info("Start innings of a new day from startInning-----");
			RandomResult randomResult  = new RandomResult();			
			PrefixRandomString.resetPrefixList();
			q7Inning = randomResult.getResultedInning(q7Inning.getCurSec());
			//reset the inning number for new day
			q7Inning.resetNumber(); 
			q7Table = new Q7Table(); //reset q7Table
		} else {
			RandomResult randomResult  = new RandomResult();
			q7Inning = randomResult.getResultedInning(q7Inning.getCurSec());
			q7Inning.addNumber(q7Table.getCurInningNumb());
		}
		
		// A failed save is only logged, and the start event is still sent with whatever id the
		// inning holds.
		try {
			saveQ7Inning(q7Inning);
			LOG.info("Trying to insert a new Q7 inning: {}, table dateTime: {}, system dateTime: {}", ToStringBuilder.reflectionToString(q7Inning, ToStringStyle.JSON_STYLE),tableTime, systemTime);	
		} catch(Exception e) {
			LOG.error("Fail to insert a new Q7 inning: {}", ToStringBuilder.reflectionToString(q7Inning, ToStringStyle.JSON_STYLE));
		}
	     StartInningEvent startInninEvent =  new StartInningEvent();
			startInninEvent.setEvent(Q7Event.INNING_STARTED);
			startInninEvent.setTimestamp(LorveliaDate.getUtc8MillisecNow());
			startInninEvent.setId(q7Inning.getId());   
			startInninEvent.setNumber(q7Inning.getNumber());
			startInninEvent.setHashId(q7Inning.getHashId());
		q7TableEventListener.onEvent(startInninEvent);
	}
	
	/**
	 * Bet totals come from the stored copy of the inning, looked up by id, so they show only bets
	 * already written by updateDBInningBetPool. The time remaining uses the in-memory curSec.
	 */
	public void getCurrentBetPool() {

		//need to find current betPool
		Q7Inning currentQ7Inning  = findById(q7Inning.getId());
		
		BetPoolEvent betPoolEvent = BetPoolEvent.builder()
			.setTimeRemaining(calculateSecRemains(q7Inning.getCurSec()))
			.setTotal(currentQ7Inning.getBetBySymbol("TOTAL"))
			.setS(currentQ7Inning.getBetBySymbol("S"))
			.setH(currentQ7Inning.getBetBySymbol("H"))
			.setC(currentQ7Inning.getBetBySymbol("C"))
			.setD(currentQ7Inning.getBetBySymbol("D"))
			.setX(currentQ7Inning.getBetBySymbol("X"))
			.setRed(currentQ7Inning.getBetBySymbol("RED"))
			.setBlack(currentQ7Inning.getBetBySymbol("BLACK"))
			.build();
		
		betPoolEvent.setTimestamp(LorveliaDate.getUtc8MillisecNow());
		
		q7TableEventListener.onEvent(betPoolEvent);
	}

	
	/**
	 * Only announces the close. The inning and the table are not changed or saved here, so
	 * updateInningBetPool still accepts bets until cardDraw marks the inning complete.
	 */
	public void closeInning() {
		
		//need to close current inning
		CloseInningEvent closeInningEvent = new CloseInningEvent();
		closeInningEvent.setId(q7Inning.getId()); 
		closeInningEvent.setTimestamp(LorveliaDate.getUtc8MillisecNow());
		q7TableEventListener.onEvent(closeInningEvent);
	}
	
	public void cardDraw() {
		
		//need to card drawn
	     CardDrawEvent drawCardEvent = new CardDrawEvent();
	     drawCardEvent.setTimestamp(LorveliaDate.getUtc8MillisecNow());
	     drawCardEvent.setCardId(q7Inning.getCardId()); 
	     drawCardEvent.setCardDraw(q7Inning.getCardDraw());
	     
	     // The card is added to the table history, the inning is marked complete and saved, the
	     // symbol frequencies are updated from the card, and the table is saved, all before the
	     // event is sent.
	     q7Table.addCardList(q7Inning.getCardDraw());
	     q7Inning.complete();
	     
	     updateInningComplete(q7Inning); 
	     q7Table.cardConvertToFrequencies(q7Inning.getCardDraw());
	     
	     saveUpdate(q7Table);	  	
	     q7TableEventListener.onEvent(drawCardEvent);	  
	}
	
	/**
	 * Sends the table's current card history and symbol frequencies, as last updated by cardDraw.
	 */
	public void historyRefreshed() {
		 HistoryRefreshedEvent historyRefreshedEvent = new HistoryRefreshedEvent();
		 historyRefreshedEvent.setTimestamp(LorveliaDate.getUtc8MillisecNow());
		 historyRefreshedEvent.setSymbolFrequencies(q7Table.getSymbolFrequencies());
		 historyRefreshedEvent.setCardList(q7Table.getCardHistory());
		 
		 q7TableEventListener.onEvent(historyRefreshedEvent);
	}
	
	
	/**
	 * Ends and saves the current inning, then leaves a blank inning whose curSec seeds the next
	 * startInning.
	 */
	public void resetQ7Inning() {
		q7Inning.endInning();
		updateInningEndTime(q7Inning);
		q7Inning = new Q7Inning();
	}
	
	public void updateInnWhenStopVerticle() {
		updateInnWhenStopVerticle(q7Inning);
	}	
	
	/**
	 * Advances the inning clock by interval. The running total feeds calculateSecRemains and the
	 * next startInning.
	 */
	public void updateCurSec(int interval) {
		q7Inning.addCurSec(interval);
	}	
	
	public boolean updateInningBetPool(PlaceBetsReq placeBetsReq) {
		// Bets apply only to the current inning: the id and number must match the request and the
		// inning must not be complete. Otherwise nothing changes and false is returned. Accepted
		// bets stay in memory until updateDBInningBetPool saves them.
		if(q7Inning.getId().equals(placeBetsReq.getInningId()) && q7Inning.getNumber() == placeBetsReq.getNumber() && !q7Inning.isComplete()) {
			PlayerBets playerBets = placeBetsReq.getPlayerBets();
			q7Inning.addBetBySymbol("S",playerBets.getS());
			q7Inning.addBetBySymbol("H",playerBets.getH());
			q7Inning.addBetBySymbol("C",playerBets.getC());
			q7Inning.addBetBySymbol("D",playerBets.getD());
			q7Inning.addBetBySymbol("X",playerBets.getX());
			q7Inning.addBetBySymbol("RED",playerBets.getRed());
			q7Inning.addBetBySymbol("BLACK",playerBets.getBlack());
			return true;
		}
		return false;
	}
	
	/**
	 * This method and updateDBInningCurSec both save the whole inning, so each stores the bets and
	 * curSec together.
	 */
	public void updateDBInningBetPool() {
		saveQ7Inning(q7Inning);
	}
	
	
	public void updateDBInningCurSec() {
		saveQ7Inning(q7Inning); 
	}
	
	/**
	 * Works on the given inning, not on the field. It adds BetPool.max to each of the seven
	 * symbols and returns the same object.
	 */
	public Q7Inning mockBetPool(Q7Inning q7Inning) {
			q7Inning.addBetBySymbol("S",BetPool.max);
			q7Inning.addBetBySymbol("H",BetPool.max);
			q7Inning.addBetBySymbol("C",BetPool.max);
			q7Inning.addBetBySymbol("D",BetPool.max);
			q7Inning.addBetBySymbol("X",BetPool.max);
			q7Inning.addBetBySymbol("RED",BetPool.max);
			q7Inning.addBetBySymbol("BLACK",BetPool.max);
		return q7Inning;
	}
	
	public int calculateSecRemains(int curSec) {
		// Example: a curSec of 12000 gives 20000, and a curSec above 32000 gives a negative
		// result.
		return 32000-curSec;
	}
	
	  /**
	   * Records the current inning id and number on the table before saving it. This lets
	   * findCurrentTable resume that inning and lets startInning continue the numbering.
	   */
	  public void saveUpdateQ7Table() {
	      q7Table.setCurrentInningId(q7Inning.getId());
	      q7Table.setCurInningNumb(q7Inning.getNumber());
	      saveUpdate( q7Table);
	  }
	  
		public Q7Inning findById(String id) {	
			return q7InningsRepository.findOne(id);
		}
		
		public Q7Inning findCurrentNewestInning() {
			// The cutoff uses the JVM's zone, not UTC+08. The method returns the last element of
			// the list in the order the repository gives, or null when no inning started in the
			// last day.
			LocalDateTime oneDayAgo = LorveliaDate.now().getDateTime().minusDays(1);
			List<Q7Inning> list = q7InningsRepository.findByTimeStartedAfter(oneDayAgo);
			if (!list.isEmpty()) {//return the last one
				return list.get(list.size()-1);
			}
			return null;
		}
		
		public void updateInningComplete(Q7Inning q7Inning) {
			q7InningsRepository.save(q7Inning);
		}		

		public void updateInningEndTime(Q7Inning q7Inning) {
			q7InningsRepository.save(q7Inning);
		}		
		
		public void updateInnWhenStopVerticle(Q7Inning q7Inning) {
			q7InningsRepository.save(q7Inning);
		}		
		
		public void saveQ7Inning(Q7Inning q7Inning) {
			q7InningsRepository.save(q7Inning);
		}
		
		public void saveUpdate(Q7Table q7Table) {
	       q7TableRepository.save(q7Table);
		}
	     
		/**
		 * The cutoff is midnight at the start of the previous day in UTC+08, so a table dated
		 * yesterday or today is resumed. For example, at 10:15 any table dated from 00:00 of the
		 * day before matches.
		 */
		public void findCurrentTable() {    
		    
	        //get the system current localDateTime
		    LocalDateTime localDateTime = LorveliaDate.getUtc8LocalDateTimeNow();
		    
	        //then check the database table have a timeStamp with today or unfinished previous day
	        Q7Table q7TableEntity = q7TableRepository
	        		.findOneByDateGreaterThanEqual( localDateTime.toLocalDate().minusDays(1).atTime(0,0,0,0));
 
	        //check if a recent table was found
	        if (q7TableEntity != null ) {
	        	
	        	q7Table = q7TableEntity; //use the DB entity instead of the default one
	        	LOG.info("Now localDate: {}, then contiue to run this inningId: {} inningNumber: {}", localDateTime.toLocalDate(), 
	        			q7Table.getCurrentInningId(),q7Table.getCurInningNumb());
	        	
	        	// A missing or unknown inning id leaves a blank inning, as for a new table, which
	        	// startInning then replaces.
	        	q7Inning = q7Table.getCurrentInningId() == null ? null : findById(q7Table.getCurrentInningId());
	        	if (q7Inning == null) {
	        		q7Inning = new Q7Inning();
	        	}
	        	
	        } else {
	        	LOG.info("Start innings of a new day from created tableTableVertcle ----- Now localDate: {} localDateTime: {}", localDateTime.toLocalDate(), localDateTime);
	    		// With no recent table found, both the table and the inning start blank.
	    		q7Table = new Q7Table();
	    		q7Inning = new Q7Inning();
	    	}
		}
}
