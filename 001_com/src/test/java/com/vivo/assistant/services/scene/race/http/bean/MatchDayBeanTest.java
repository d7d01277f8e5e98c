/*
 * Parses a small match response through RaceDateService's private parser, writes the resulting
 * MatchDayBean through Java serialization, reads it back, and checks one match time and the
 * message's package name on the copy.
 */
package com.vivo.assistant.services.scene.race.http.bean;

import static org.junit.Assert.assertEquals;

import com.vivo.assistant.services.scene.race.http.RaceDateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** A day bean parsed from a match response, with its matches and message, survives serialization. */
@RunWith(RobolectricTestRunner.class)
public class MatchDayBeanTest {

    @Test
    public void aParsedDayWithMatchesIsSerialized() throws Exception {
        // One date key under data.day with one match, plus a message object; the parser reads both
        // parts.
        String response = "{\"data\":{\"day\":{\"2024-06-01\":[{\"status\":\"1\",\"time\":\"20:00\","
                + "\"home\":{\"name\":\"A\"},\"away\":{\"name\":\"B\"}}]}},"
                + "\"message\":{\"dataSourse\":\"src\",\"packageName\":\"pkg\",\"miniVersion\":\"1\"}}";
        // The parser is private static, so it is called by reflection; the second argument "day"
        // names the key under data to read.
        MatchDayBean bean = ReflectionHelpers.callStaticMethod(RaceDateService.class, "parseMatchesDetail",
                ReflectionHelpers.ClassParameter.from(String.class, response),
                ReflectionHelpers.ClassParameter.from(String.class, "day"));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        // writeObject throws NotSerializableException if any object reachable from the bean is not
        // Serializable, which fails the test.
        out.writeObject(bean);
        out.close();
        MatchDayBean copy = (MatchDayBean) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

        // Reads through the copy: date key, first match in the list, then its time, so the map and
        // the list inside it both came back.
        assertEquals("20:00", copy.allMatches.get("2024-06-01").get(0).getTime());
        assertEquals("pkg", copy.matchMessage.packageName);
    }
}
