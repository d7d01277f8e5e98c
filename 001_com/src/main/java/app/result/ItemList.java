package app.result;

import java.util.ArrayList;
import java.util.List;

import result.CallbackResult;

/**
 * The results one load pass collects (see app.scan.Loader).
 */
public class ItemList {
    public List<CallbackResult> results = new ArrayList<>();
}
