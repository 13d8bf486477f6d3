/*
 * Abstract root class with no members that makes every subclass Serializable.
 */
package com.galmelio.parseentity;

import java.io.Serializable;

public abstract class BaseParseentity implements Serializable{
	

	
}
