/*
 * A mutable pixel coordinate whose neighbour helpers each return a new Coord and leave this one
 * unchanged. Y grows downward, so north is y-1. estCorrect lets callers discard neighbours that
 * fall outside an image.
 */
package autres;

/**
 * 
 * classe permettant de maniper des coordonnees de pixels
 * 
 * Elle encapsule plusieurs methodes utiles pour la recherche d'adjacents par exemple
 *
 */
public class Coord
{
	private int x;
	private int y;

	public Coord(int x,int y)
	{
		this.x=x;
		this.y=y;
	}

	public int getX()
	{
		return x;
	}

	public void setX(int x)
	{
		this.x=x;
	}

	public int getY()
	{
		return y;
	}

	public void setY(int y)
	{
		this.y=y;
	}

	public Coord getNord()
	{
		return new Coord(x,y-1);
	}

	public Coord getSud()
	{
		return new Coord(x,y+1);
	}

	public Coord getEst()
	{
		return new Coord(x+1,y);
	}

	public Coord getOuest()
	{
		return new Coord(x-1,y);
	}

	public String toString()
	{
		return "["+x+" ; "+y+"]";
	} 

	/**
	 * Bounds are half-open: with a width of 10, x=9 passes and x=10 fails.
	 */
	public boolean estCorrect(int largeurMax,int longueurMax)
	{
		if(getX()>=0 && getY()>=0 && getX()<largeurMax && getY()<longueurMax)
		{
			return true;
		}
		return false;
	}

	/**
	 * Neighbours come in the order north, south, east, west and are not bounds-checked; callers
	 * filter them with estCorrect.
	 */
	public Coord[] getAdjacents()
	{
		Coord c[] = new Coord[4];
		c[0]=this.getNord();
		c[1]=this.getSud();
		c[2]=this.getEst();
		c[3]=this.getOuest();
		return c;
	}
	
	public Coord[] get8Adjacents()
	{
		Coord c[] = new Coord[8];
		c[0]=this.getNord();
		c[1]=this.getSud();
		c[2]=this.getEst();
		c[3]=this.getOuest();
		// Diagonals are built by chaining two steps: indices 4 to 7 hold north-west, south-west,
		// north-east and south-east.
		c[4]=this.getOuest().getNord();
		c[5]=this.getOuest().getSud();
		c[6]=this.getEst().getNord();
		c[7]=this.getEst().getSud(); 
		return c;
	}
}
