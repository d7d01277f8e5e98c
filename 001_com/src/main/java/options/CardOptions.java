package options;

/**
 * Options a host passes along when it asks for a railway widget card. The hosts in this app pass
 * the defaults, so no option is set yet.
 */
public class CardOptions {

    public CardOptions() {
    }
}
