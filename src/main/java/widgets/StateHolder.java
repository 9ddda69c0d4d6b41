/*
 * Each holder creates its own State when built; the class initializer creates one Random when the
 * class loads.
 */
package widgets;

import java.util.Random;

public final class StateHolder {

  static {
    new Random() ;
    }

  public final class State {
    }

  public State state = new State() ;
  }
