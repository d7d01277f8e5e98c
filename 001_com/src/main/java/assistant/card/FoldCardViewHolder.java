package assistant.card;

/**
 * Train card of a foldable device's screen: the assistant's normal card, whose layouts and
 * bindings it takes over unchanged. The wrapper keeps a holder of its own per style, so a fold
 * card never shares views with a normal one.
 */
public class FoldCardViewHolder extends AssistantCardViewHolder {
}
