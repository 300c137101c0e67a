package events;

/**
 * Posted on EventBus once a bought premium is stored.
 */
public class BuyPremiumEvent {
}
