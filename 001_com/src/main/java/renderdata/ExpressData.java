// Plain stand-in for the fast render engine's frame data (absent from the tree): GLRenderView
// takes it in setRender but reads nothing of it, so it carries no members.
package renderdata;

/**
 * The data one frame of a GLRenderView is drawn from.
 */
public class ExpressData {
}
