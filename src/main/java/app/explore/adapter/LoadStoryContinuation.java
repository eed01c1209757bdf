/*
 * A continuation that holds the locals of StoryViewModel.fetchStoryDetails across suspension. It
 * re-enters that method when it is resumed.
 */
package app.explore.adapter;

import com.torvatix.model.Story;

import internal.ContinuationImpl;

public final class LoadStoryContinuation extends ContinuationImpl {
    // Suspension state kept by StoryViewModel.fetchStoryDetails
    public StoryViewModel cachedOwner;

    public Story story;
    public Story previousStory;

    public Object result;

    public int label;

    public LoadStoryContinuation(StoryViewModel ownerParam, ContinuationImpl continuation2Param) {
        super(continuation2Param);
        this.owner = ownerParam;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        this.result = obj;
        // Stores the resumed value and sets the sign bit of label before calling fetchStoryDetails
        // again with this object, which marks the call as a resume rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return StoryViewModel.fetchStoryDetails(this.owner, null, this);
    }

    public final StoryViewModel owner;
}
