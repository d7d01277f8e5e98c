package events;

/**
 * RxBus event telling the express pages that the bound-phone registers changed. Subscribers
 * take it by its type alone; it carries no data.
 */
public class RegisterEvent {
}
