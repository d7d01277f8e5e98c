package copilot;

import static org.junit.Assert.assertSame;

import com.vivo.assistant.datachannel.obrivik.bean.ObriVikEvent;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedList;

/** A producer that adds an event between the consumer's emptiness check and its wait. */
public class ObriVikEventQueueTest {

    @Test
    public void anEventAddedRightAfterTheEmptinessCheckWakesTheConsumer() throws Exception {
        ObriVikEventQueue eventQueue = new ObriVikEventQueue();
        ObriVikEvent event = new ObriVikEvent();
        Thread producer = new Thread(() -> eventQueue.add(event));
        ReflectionHelpers.setField(eventQueue, "queue", new LinkedList<ObriVikEvent>() {
            boolean checked;

            @Override
            public ObriVikEvent peek() {
                if (checked) {
                    return super.peek();
                }
                checked = true;
                // The check has seen an empty queue; the producer adds and then notifies, or
                // waits for the monitor if the consumer holds it.
                producer.start();
                while (super.peek() == null || (producer.getState() != Thread.State.TERMINATED
                        && producer.getState() != Thread.State.BLOCKED)) {
                    Thread.yield();
                }
                return null;
            }
        });
        ObriVikEvent[] taken = new ObriVikEvent[1];
        Thread consumer = new Thread(() -> taken[0] = eventQueue.peek());
        consumer.setDaemon(true);
        consumer.start();
        consumer.join(5000);

        assertSame(event, taken[0]);
    }
}
