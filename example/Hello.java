/**
 * An empty public class with no members; compiling it yields a single Hello class.
 */
public class Hello {
}
