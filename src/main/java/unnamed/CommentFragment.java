package unnamed;

public class CommentFragment extends android.support.v4.app.Fragment {}
