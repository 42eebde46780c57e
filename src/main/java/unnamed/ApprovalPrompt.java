package unnamed;

import java.util.List;

public final class ApprovalPrompt {
   public final String id;
   public final Long token;
   public final String kind;
   public final String text;
   public final boolean approvable;
   public final List choices;

   public ApprovalPrompt(String id, Long token, String kind, String text, boolean approvable, List choices) {
      this.id = id;
      this.token = token;
      this.kind = kind;
      this.text = text;
      this.approvable = approvable;
      this.choices = choices;
   }

   @Override
   public final boolean equals(Object object) {
      boolean result = this == object;
      if (result) {
         return true;
      } else if (!(object instanceof ApprovalPrompt)) {
         return false;
      } else {
         ApprovalPrompt other = (ApprovalPrompt)object;
         if (!this.id.equals(other.id)) {
            return false;
         } else {
            Long o1 = this.token;
            return !Checks.areEqual(o1, other.token) ? false : (!this.kind.equals(other.kind) ? false : (!this.text.equals(other.text) ? false : (this.approvable != other.approvable ? false : this.choices.equals(other.choices))));
         }
      }
   }

   @Override
   public final int hashCode() {
      int i = this.id.hashCode() * 31;
      Long token = this.token;
      int combined = ProviderHelpers.hashStepBoolean(ProviderHelpers.hashStepString(ProviderHelpers.hashStepString((i + (token == null ? 0 : token.hashCode())) * 31, 31, this.kind), 31, this.text), 31, this.approvable);
      return this.choices.hashCode() + combined;
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder("");
      sb.append(this.id);
      sb.append(", token=");
      sb.append(this.token);
      sb.append(", kind=");
      sb.append(this.kind).append(", text=").append(this.text).append(", approvable=");
      sb.append(this.approvable);
      sb.append(", choices=");
      sb.append(this.choices);
      sb.append(')');
      return sb.toString();
   }
}
